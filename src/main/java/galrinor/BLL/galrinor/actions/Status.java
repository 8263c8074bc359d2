/*
 * Kinds of chat items. Items store a constant's ordinal, so reordering or inserting constants
 * changes the stored type numbers.
 */
package galrinor.BLL.galrinor.actions;

public enum Status {

    Question,
    AnswerText,
    AnswerTextImageLink,
    AnswerTextLink,
    CallNameNotFound,
    CallNotFound,
    CallFound,
    SpeakWithoutText,
    ActionOnly,
    SendServerRequest,
    AnswerTextWithSpeakEnglish,

}
