// Stand-in for the Bukkit API's BlockIgniteEvent: fire starting at a block, spread from the igniting block or null.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent {
	private final Block ignitingBlock;

	public BlockIgniteEvent(Block block, Block ignitingBlock) {
		super(block);
		this.ignitingBlock = ignitingBlock;
	}

	public Block getIgnitingBlock() { return ignitingBlock; }
}
