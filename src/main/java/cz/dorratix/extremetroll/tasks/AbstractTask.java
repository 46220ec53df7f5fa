package cz.dorratix.extremetroll.tasks;

import cz.dorratix.extremetroll.Main;

/**
 * The abstract class which
 * is extended by other task classes
 */
public abstract class AbstractTask {
    /**
     * Set once by the constructor and shared with subclasses for scheduling.
     */
    protected Main main;
    public AbstractTask(Main main) {
        this.main = main;
    }
}
