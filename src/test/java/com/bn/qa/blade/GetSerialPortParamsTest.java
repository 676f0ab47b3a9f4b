package com.bn.qa.blade;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the serial port settings readers of a commands file.
 */
public class GetSerialPortParamsTest {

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
	 * Baudrate, databits, stopbits and parity are read as numbers.
	 */
	@Test
	public void settingsAreReadAsNumbers() throws Exception{

		String name = file("baudrate: 115200\ndatabits: 7\nstopbits: 2\nparity: 1\ncommand: a, 0, 1\n");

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

		GetSerialPortParams.parityExtractor(file("baudrate: 9600\ndatabits: 8\nstopbits: 1\n"));
	}
}
