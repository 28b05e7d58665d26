package app.tasks;

/** Tasks kept by index that can be started and stopped; {@link IndexedTask} acts on one of them. */
public interface TaskQueue {
    void startTask(int index);

    void stopTask(int index);

    interface Task extends Runnable {
    }
}
