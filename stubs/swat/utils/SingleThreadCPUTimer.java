/* Stand-in for swat.utils.SingleThreadCPUTimer, outside code that no registry serves: the CPU time of the calling thread. */
package swat.utils;

import java.lang.management.ManagementFactory;
import java.util.concurrent.TimeUnit;

public class SingleThreadCPUTimer {

	private long start;

	public void startTimer() {
		start = ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime();
	}

	public long elapsedTimeInMilliseconds() {
		return TimeUnit.NANOSECONDS.toMillis(ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime() - start);
	}
}
