// Stand-in for the Spigot API (stubs/): only what the plugin calls, not the real server.
package org.bukkit.event.block;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Fire is about to burn a block away.
 */
public class BlockBurnEvent extends Event implements Cancellable {
}
