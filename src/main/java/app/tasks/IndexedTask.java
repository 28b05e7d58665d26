/*
 * A TaskQueue.Task that, when run, starts or stops the task at a stored index on its TaskQueue,
 * with kind choosing which.
 */
package app.tasks;

public final class IndexedTask implements TaskQueue.Task {
    public final int kind;
    public final TaskQueue target;
    public final int argument;

    @Override
    public final void run() {
        int nodeKind = this.kind;
        int argument = this.argument;
        TaskQueue target = this.target;
        // kind 0 starts the task at the given index, any other kind stops it
        switch (nodeKind) {
            case 0:
                target.startTask(argument);
                return;
            default:
                target.stopTask(argument);
                return;
        }
    }

    /**
     * Arguments come in the order queue, index, kind; passing kind 0 builds a start task.
     */
    public IndexedTask(TaskQueue queue, int argument, int kind) {
        this.kind = kind;
        this.target = queue;
        this.argument = argument;
    }
}
