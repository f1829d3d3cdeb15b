/*
 * Runnable that copies the job's input to its writer with a 200 KB figure through one
 * StreamCopier, passing the second copier along, then shuts the job down.
 */
package unnamed;

class CacheLoadTask implements Runnable {
	final StreamCopier input;
	final StreamCopier output;
	final ClientConnection job;

	CacheLoadTask(ClientConnection job, StreamCopier input, StreamCopier output) {
		this.job = job;
		this.input = input;
		this.output = output;
	}

	public void run() {
		try {
			input.copy(job.input, job.writer, 200 * 1024, output);
		} catch (Exception e) {
		} finally {
			// Runs whether the copy completes or throws, so the job is shut down in both cases.
			job.shutdown();
		}
	}
}
