// Stand-in for the iSpeech SDK's InvalidApiKeyException: a plain checked exception.
package org.ispeech.error;

public class InvalidApiKeyException extends Exception {
}
