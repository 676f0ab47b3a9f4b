package com.bn.qa.blade;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the readers of a commands file: GetCommandsListToExecute, then GetSerialPortParams.
 */
public class CommandsFileReadersTest {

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

		// The blank line and the port and loops lines must be absent, and each command line keeps
		// its "command: " label.
		String name = file("port: /dev/ttyS0\ncommand: b, 0, 1\nloops: 1\n\ncommand: a, 10, 2\n");

		assertEquals(Arrays.asList("command: b, 0, 1", "command: a, 10, 2"), GetCommandsListToExecute.commandExtractor(name));
	}

	/**
	 * Port and loops lose their label and spaces, the last labelled line winning over a command naming them.
	 */
	@Test
	public void portAndLoopsAreReadWithoutLabelLastLineWinning() throws Exception{

		// The second port value has extra spaces that must be trimmed, and the last command names
		// port and loops after the labelled lines, so only labelled lines may count.
		String name = file("port: /dev/ttyS0\nloops: 2\nport:  /dev/ttyUSB0 \nloops: 3\ncommand: report loops, 0, 1\n");

		assertEquals("/dev/ttyUSB0", GetCommandsListToExecute.portNameExtractor(name));

		assertEquals(3, GetCommandsListToExecute.loopsAmount(name));
	}

	/**
	 * A file with no loops line throws.
	 */
	@Test(expected = NumberFormatException.class)
	public void missingLoopsLineThrows() throws Exception{

		// A missing loops line shows up as a NumberFormatException, not as a default count.
		GetCommandsListToExecute.loopsAmount(file("port: /dev/ttyS0\ncommand: a, 0, 1\n"));
	}

	/**
	 * Baudrate, databits, stopbits and parity are read as numbers from their labelled lines.
	 */
	@Test
	public void settingsAreReadAsNumbers() throws Exception{

		String name = file("baudrate: 115200\ndatabits: 7\nstopbits: 2\nparity: 1\ncommand: set baudrate databits stopbits parity, 0, 1\n");

		assertEquals(115200, GetSerialPortParams.baudrateExtractor(name));

		assertEquals(7, GetSerialPortParams.databitsExtractor(name));

		assertEquals(2, GetSerialPortParams.stopbitsExtractor(name));

		assertEquals(1, GetSerialPortParams.parityExtractor(name));
	}

	/**
	 * A missing setting throws.
	 */
	@Test(expected = NumberFormatException.class)
	public void missingSettingThrows() throws Exception{

		// Only parity is missing; the other three settings do not stand in for it.
		GetSerialPortParams.parityExtractor(file("baudrate: 9600\ndatabits: 8\nstopbits: 1\n"));
	}
}
