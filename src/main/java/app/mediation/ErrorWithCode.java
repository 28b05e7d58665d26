/*
 * An SdkError that also carries an integer error code beside its message.
 */
package app.mediation;

public final class ErrorWithCode extends SdkError {
    public final int code;

    public ErrorWithCode(int errorCode, String message) {
        super(message);
        this.code = errorCode;
    }
}
