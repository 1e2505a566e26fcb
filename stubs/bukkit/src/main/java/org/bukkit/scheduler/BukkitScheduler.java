// Stand-in of the Bukkit API: its one thread is the server's main thread; tasks run on it after a delay in
// ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Server thread");
		thread.setDaemon(true);
		return thread;
	});
	private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();
	private final AtomicInteger lastId = new AtomicInteger();

	/**
	 * Here and in callSyncMethod the plugin argument is ignored and may be null; Bukkit rejects a
	 * null plugin.
	 */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		int id = lastId.incrementAndGet();
		tasks.put(id, executor.schedule(task, delay * 50, TimeUnit.MILLISECONDS));
		return id;
	}

	public <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task) {
		return executor.submit(task);
	}

	public void cancelTask(int taskId) {
		Future<?> task = tasks.remove(taskId);
		if (task != null) {
			task.cancel(false);
		}
	}
}
