// Stand-in of the Bukkit API: runs tasks after a delay in ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Scheduler");
		thread.setDaemon(true);
		return thread;
	});
	private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();
	private final AtomicInteger lastId = new AtomicInteger();

	public int scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		int id = lastId.incrementAndGet();
		tasks.put(id, executor.schedule(task, delay * 50, TimeUnit.MILLISECONDS));
		return id;
	}

	public void cancelTask(int taskId) {
		Future<?> task = tasks.remove(taskId);
		if (task != null) {
			task.cancel(false);
		}
	}
}
