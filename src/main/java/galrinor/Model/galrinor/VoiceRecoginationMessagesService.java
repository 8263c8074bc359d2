/*
 * Wraps one String result, set in the constructor and returned unchanged by getResultValue.
 */
package galrinor.Model.galrinor;

public class VoiceRecoginationMessagesService {
    String mResultValue;

    public VoiceRecoginationMessagesService(String resultValue) {
        mResultValue = resultValue;
    }
    public String getResultValue()
    {return mResultValue;}
}
