/*
 * Starts the node script in stubs/server as a child process, with port 0 for both of its servers
 * and a new temporary data folder. start returns once the script prints a line beginning
 * "listening ", and the second word of that line becomes the port in siteUrl. get sends GET
 * requests to the service methods and returns the body as text, even for error statuses, and store
 * reads the saved state. stop kills the process tree, removes the shutdown hook and deletes the
 * data folder, while the hook ends the process if the JVM exits before stop is called.
 */
package com.ixbevia.teamkonnect;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Test support: runs the replacement backend of stubs/server (service methods, SignalR hub and
 * Azurite) on free loopback ports with a fresh data folder filled from its seed.
 */
public class ReplacementServer {

	private final Process process;
	/**
	 * Kept so that stop can unregister it.
	 */
	private final Thread hook;
	private final String siteUrl;
	/**
	 * The folder passed to the script as --data; stop deletes it.
	 */
	private final File data;

	private ReplacementServer(Process process, Thread hook, String siteUrl, File data) {
		this.process = process;
		this.hook = hook;
		this.siteUrl = siteUrl;
		this.data = data;
	}

	public static ReplacementServer start() throws Exception {
		// Resolved from the working directory, so that directory must contain stubs/server.
		File dir = new File(System.getProperty("user.dir"), "stubs/server");
		File data = Files.createTempDirectory("tk-server").toFile();
		// Port 0 lets the script choose free ports; stderr is shown in this process's own stderr,
		// and stdout is read below to find the ready line.
		ProcessBuilder pb = new ProcessBuilder("node", "start.js", "--port", "0", "--blob-port", "0",
				"--data", data.getAbsolutePath()).directory(dir).redirectError(ProcessBuilder.Redirect.INHERIT);
		final Process p = pb.start();
		Thread hook = new Thread(() -> destroy(p));
		Runtime.getRuntime().addShutdownHook(hook);
		final BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
		final CompletableFuture<String> ready = new CompletableFuture<String>();
		// Reads stdout to its end on a daemon thread, which also keeps the pipe drained; end of
		// stream completes ready with null, and later complete calls do nothing once a listening
		// line is held.
		Thread reader = new Thread(() -> {
			try {
				String line;
				while ((line = out.readLine()) != null) {
					if (line.startsWith("listening ")) ready.complete(line);
				}
			} catch (Exception e) {
				// the process ended
			}
			ready.complete(null);
		});
		reader.setDaemon(true);
		reader.start();
		String line = null;
		try {
			// Waits up to 60 seconds; a timeout or an interrupt leaves line null.
			line = ready.get(60, TimeUnit.SECONDS);
		} catch (Exception e) {
			// handled below
		}
		if (line == null) {
			destroy(p);
			throw new IllegalStateException("stubs/server did not start");
		}
		return new ReplacementServer(p, hook, "http://127.0.0.1:" + line.split(" ")[1], data);
	}

	public String siteUrl() {
		return siteUrl;
	}

	public String get(String method, String... keyValues) throws Exception {
		// For example, get("GetUserProfile", "UserId", id) requests the path ending
		// ProspectorService.svc/GetUserProfile?UserId=id.
		StringBuilder url = new StringBuilder(siteUrl + "/api/Services/ProspectorService.svc/" + method);
		// Reads keys and values in pairs; a trailing key with no value is ignored.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			url.append(i == 0 ? '?' : '&').append(URLEncoder.encode(keyValues[i], "UTF-8"))
					.append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url.toString()).openConnection();
		// Statuses of 400 and above are read from the error stream, so callers get the error body
		// instead of an exception; a null stream gives an empty string.
		try (InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while (in != null && (n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}

	/** The server's saved state (store.json) as JSON text. */
	public String store() throws Exception {
		return new String(Files.readAllBytes(new File(data, "store.json").toPath()), StandardCharsets.UTF_8);
	}

	public void stop() {
		destroy(process);
		try {
			Runtime.getRuntime().removeShutdownHook(hook);
		} catch (IllegalStateException e) {
			// the JVM is already shutting down
		}
		try (Stream<Path> files = Files.walk(data.toPath())) {
			// Reverse order deletes files before the folders that hold them.
			files.sorted(Comparator.reverseOrder()).forEach((f) -> f.toFile().delete());
		} catch (Exception e) {
			// left for the system's temporary folder cleanup
		}
	}

	private static void destroy(Process p) {
		// Child processes are asked to end first, then node itself; if node is still running after
		// five seconds, both are killed forcibly.
		p.descendants().forEach(ProcessHandle::destroy);
		p.destroy();
		try {
			if (!p.waitFor(5, TimeUnit.SECONDS)) {
				p.descendants().forEach(ProcessHandle::destroyForcibly);
				p.destroyForcibly();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
