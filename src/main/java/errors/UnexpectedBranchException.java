package errors;

/** A branch the code should never reach. */
public class UnexpectedBranchException extends IllegalStateException {
    public UnexpectedBranchException(int branch) { super("Unexpected branch " + branch); }
}
