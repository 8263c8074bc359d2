// Stand-in for the iSpeech SDK's InvalidApiKeyException: a plain checked exception.
package org.ispeech.error;

public class InvalidApiKeyException extends Exception {

    public InvalidApiKeyException() {
        super();
    }

    public InvalidApiKeyException(String message) {
        super(message);
    }
}
