// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.util;

import java.util.Locale;

/**
 * A mutable three-component vector; the setters return it for chaining.
 */
public class Vector {

    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getY() {
        return y;
    }

    public Vector setX(double x) {
        this.x = x;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector setZ(double z) {
        this.z = z;
        return this;
    }

    @Override
    public String toString() {
        // Spigot prints x,y,z unrounded, joined by commas.
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
    }
}
