// Stand-in for the Bukkit API: a command declared in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the command's usage. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, this stub skips the command's permission check.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage("Usage: /" + getName());
		}
	}
}
