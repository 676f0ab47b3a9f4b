package com.bn.qa.blade;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the command, port and loops readers of a commands file.
 */
public class GetCommandsListToExecuteTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a commands file of the given text and returns its path.
	 */
	private String file(String text) throws Exception{

		File file = folder.newFile();

		Files.write(file.toPath(), text.getBytes());

		return file.getPath();
	}

	/**
	 * The command lines come back in file order, the settings left out.
	 */
	@Test
	public void commandLinesComeBackInFileOrder() throws Exception{

		String name = file("port: /dev/ttyS0\ncommand: b, 0, 1\nloops: 1\n\ncommand: a, 10, 2\n");

		assertEquals(Arrays.asList("command: b, 0, 1", "command: a, 10, 2"), GetCommandsListToExecute.commandExtractor(name));
	}

	/**
	 * Port and loops lose their label and spaces, and the last matching line wins.
	 */
	@Test
	public void portAndLoopsAreReadWithoutLabelLastLineWinning() throws Exception{

		String name = file("port: /dev/ttyS0\nloops: 2\nport:  /dev/ttyUSB0 \nloops: 3\n");

		assertEquals("/dev/ttyUSB0", GetCommandsListToExecute.portNameExtractor(name));

		assertEquals(3, GetCommandsListToExecute.loopsAmount(name));
	}

	/**
	 * A file with no loops line throws.
	 */
	@Test(expected = NumberFormatException.class)
	public void missingLoopsLineThrows() throws Exception{

		GetCommandsListToExecute.loopsAmount(file("port: /dev/ttyS0\ncommand: a, 0, 1\n"));
	}
}
