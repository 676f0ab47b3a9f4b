/*
 * Runs a script of serial-port commands. It takes the first entry whose name contains "commands"
 * from FileCommandsName's directory scan and repeats the script as many times as its "loops:"
 * value says. Each command is written to the port, and the timestamps, waits, replies and errors
 * are appended to a log under logs/. The port name and command list are re-read every loop, and
 * the port settings before every send. If any reply mentions "exception" or "error", the log is
 * renamed with an "_ERROR" suffix once all loops finish.
 */
package com.bn.qa.blade;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import jssc.SerialPort;

/**
 * Main class which runs all the commands from the first found file with "commands" word in its name.
 *
 */
public class Main {
	
	InputStream inputStream;
	static SerialPort serialPort;
	
	public static void main(String[] args) throws Exception{
		
		boolean rename = false;
		String timeToWaitBeforeStep;
		
		Date fileNameDate = new Date();
		
		// Colons and spaces from the date text are replaced so the timestamp is usable as a file
		// name.
		String fullLogFileName = "full_log_" + fileNameDate.toString().replace(":", "-").replace(" ", "_");
		
		System.out.println(fullLogFileName);
		
		// The logs directory must already exist, or createNewFile throws an IOException.
		File fullLogFile = new File("logs/" + fullLogFileName);
		
		if (!fullLogFile.exists()){
			
			fullLogFile.createNewFile();
			
		}
		
		// If no entry contains "commands", get(0) throws IndexOutOfBoundsException before any loop
		// runs.
		String fileNameWorkingWith = FileCommandsName.getFilesList().get(0).toString();
		
		System.out.println(fileNameWorkingWith);
		
		int totalCounter = 0;
		
		// The loop limit is re-read from the file on every check.
		while(totalCounter < GetCommandsListToExecute.loopsAmount(fileNameWorkingWith)){

			SaveFullLogs.savingLogs(fullLogFileName, "\n");

			SaveFullLogs.savingLogs(fullLogFileName, "Loop number: " + (totalCounter + 1));

			serialPort = new SerialPort(GetCommandsListToExecute.portNameExtractor(fileNameWorkingWith));

			ArrayList commandsToExecute = GetCommandsListToExecute.commandExtractor(fileNameWorkingWith);

			for(int counter = 0; counter < commandsToExecute.size(); counter++){

				Date date = new Date();

				System.out.println(date.toString());

				SaveFullLogs.savingLogs(fullLogFileName, date.toString());

				// Command line format: "command: <cmd>, <wait ms>, <repetitions>"
				String commandToRun = commandsToExecute.get(counter).toString().substring(0, commandsToExecute.get(counter).toString().indexOf(",")).replace("command:", "").trim();

				// For "command: AT, 500, 2", commandToRun is "AT", the wait is "500" ms and the
				// command is sent 2 times.
				String [] splitCommandString = commandsToExecute.get(counter).toString().split(",");

				timeToWaitBeforeStep = splitCommandString[1].trim();

				int singleCommandRepetition = Integer.parseInt(splitCommandString[2].trim());

				for(int singleCmdCounter = 0; singleCmdCounter < singleCommandRepetition; singleCmdCounter++){

					System.out.println("Executing command: " + commandToRun + " - " + (singleCmdCounter + 1) + " time.");

					System.out.println("Waiting before command execution: " + timeToWaitBeforeStep);

					SaveFullLogs.savingLogs(fullLogFileName, "Waiting before command execution: " + timeToWaitBeforeStep);
					SaveFullLogs.savingLogs(fullLogFileName, "Executing command: " + commandToRun + " - " + (singleCmdCounter + 1) + " time.");

					try{

						// The port is opened and closed around each single send.
						serialPort.openPort();

						serialPort.setParams(GetSerialPortParams.baudrateExtractor(fileNameWorkingWith), GetSerialPortParams.databitsExtractor(fileNameWorkingWith), GetSerialPortParams.stopbitsExtractor(fileNameWorkingWith), GetSerialPortParams.parityExtractor(fileNameWorkingWith));

						Thread.sleep(Integer.parseInt(timeToWaitBeforeStep));

						serialPort.writeString(commandToRun + "\r");

						// Pauses one second so the device can answer before the reply is read.
						Thread.sleep(1000);

						byte[] buffer = serialPort.readBytes();

						String reply = new String(buffer);

						System.out.println("Bytes decryted into String: " + reply);

						SaveFullLogs.savingLogs(fullLogFileName, reply);

						// The match ignores case, and once set the flag is never cleared.
						if(reply.toLowerCase().contains("exception") || reply.toLowerCase().contains("error")){

							rename = true;

						}

						serialPort.closePort();

					}catch(Exception ex){

						System.out.println(ex);

						SaveFullLogs.savingLogs(fullLogFileName, ex.toString());

						// On any failure the port is closed and the run goes on with the next
						// repetition.
						serialPort.closePort();

					}
				}
			}
			
			totalCounter++;
		}
		
		if(rename){
			
			File fullLogFileNameError = new File("logs/" + fullLogFileName + "_ERROR");
			
			fullLogFile.renameTo(fullLogFileNameError);
			
		}
	}
}
