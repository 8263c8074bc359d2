/*
 * Wraps a ListObject passed to the constructor and hands the same reference back through
 * getResultValue.
 */
package galrinor.Model.galrinor;

import galrinor.Model.galrinor.list.ListObject;

public class ResponseMessagesService {
    ListObject mResultValue;
    public ResponseMessagesService(ListObject resultValue)
    {
        mResultValue = resultValue;
    }
    public ListObject getResultValue()
    {return mResultValue;}
}
