/*
 * Base class that hands each subclass the Main instance given to its constructor.
 */
package cz.dorratix.extremetroll.managers;

import cz.dorratix.extremetroll.Main;

public abstract class AbstractManager {

    protected Main main;

    public AbstractManager(Main main) {
        this.main = main;
    }
}
