package com.bn.qa.blade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Main in a child JVM against the stand-in device from stubs/, as a user starts it.
 */
public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Starts the stand-in device, runs Main on the given port and command lines, and returns its one log.
	 *
	 * @param port - The port line's value; null runs on the stand-in's link.
	 * @param loops - The loops line's value.
	 * @param commandLines - The "command:" lines of the commands file.
	 * @return - The log file that Main left in logs/.
	 * @throws Exception
	 */
	private File runMain(String port, int loops, String... commandLines) throws Exception{

		File device = new File(folder.getRoot(), "device");

		Process stub = new ProcessBuilder("python3", "stubs/serial_device.py", device.getPath()).inheritIO().start();

		try{

			// Waits at most 50 × 100 ms = 5 s for the stub to create its link. If the link never
			// appears, Main still runs and the port fails.
			for(int i = 0; i < 50 && !device.exists(); i++){

				Thread.sleep(100);

			}

			File workDir = folder.newFolder("run");

			new File(workDir, "logs").mkdir();

			String settings = "port: " + (port == null ? device.getPath() : port) + "\nbaudrate: 9600\ndatabits: 8\nstopbits: 1\nparity: 0\nloops: " + loops + "\n";

			Files.write(new File(workDir, "commands.txt").toPath(), (settings + String.join("\n", commandLines) + "\n").getBytes());

			// Using the same java.home and class path makes the child load the classes under test.
			// Main finds commands.txt and logs/ in its working directory.
			Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "com.bn.qa.blade.Main").directory(workDir).inheritIO().start();

			assertEquals(0, main.waitFor());

			File[] logs = new File(workDir, "logs").listFiles();

			assertEquals(1, logs.length);

			return logs[0];

		}finally{

			// This runs even when an assertion fails, so no stub process outlives the test.
			stub.destroy();

		}
	}

	/**
	 * Counts how often a text stands in a string.
	 */
	private static int count(String text, String part){

		// The limit of -1 keeps trailing empty strings, so a match at the end still counts: "xax"
		// split on "x" gives three pieces, which is two matches. The part is read as a regular
		// expression.
		return text.split(part, -1).length - 1;
	}

	/**
	 * Every command runs loops times its repetitions, and each reply is logged.
	 */
	@Test
	public void runsEveryCommandLoopsTimesRepetitionsAndLogsEachReply() throws Exception{

		File log = runMain(null, 2, "command: echo first reply, 0, 2", "command: echo second reply, 0, 1");

		String text = new String(Files.readAllBytes(log.toPath()));

		assertTrue(text.contains("Loop number: 1") && text.contains("Loop number: 2"));

		// Two loops times two repetitions. The surrounding newlines keep the "Executing command"
		// line from counting.
		assertEquals(4, count(text, "\nfirst reply\n"));

		assertEquals(2, count(text, "\nsecond reply\n"));

		assertFalse(log.getName().endsWith("_ERROR"));
	}

	/**
	 * A reply holding "error" marks the log, and a command with no reply is logged before the next reply.
	 */
	@Test
	public void errorReplyMarksLogAndFailedExchangeIsLoggedBeforeNextReply() throws Exception{

		File log = runMain(null, 1, "command: true, 0, 1", "command: echo an error, 0, 1");

		String text = new String(Files.readAllBytes(log.toPath()));

		assertTrue(log.getName().endsWith("_ERROR"));

		int failure = text.indexOf("NullPointerException");

		// The check failure > 0 also rules out -1, which means nothing was logged.
		assertTrue(failure > 0 && text.indexOf("an error\n") > failure);
	}

	/**
	 * A port that won't open is logged for each command, and the run goes on to its end.
	 */
	@Test
	public void portThatWontOpenIsLoggedForEachCommandAndRunEnds() throws Exception{

		File log = runMain(folder.getRoot() + "/no-such-port", 1, "command: echo one, 0, 1", "command: echo two, 0, 1");

		String text = new String(Files.readAllBytes(log.toPath()));

		assertEquals(2, count(text, "SerialPortException"));

		assertTrue(text.contains("Executing command: echo two"));
	}
}
