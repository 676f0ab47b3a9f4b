package com.bn.qa.blade;

import java.io.FileReader;
import java.io.LineNumberReader;

/**
 * Class which extracts serial port specific parameters.
 *
 */
public class GetSerialPortParams {
	/**
	 * Method which extracts baudrate number from text file.
	 * 
	 * @param filename - File which has line/parameter which must be parsed.
	 * @return - Baudrate number in integer.
	 * @throws Exception
	 */
	public static int baudrateExtractor(final String filename) throws Exception{
		
		String textLine = "";
		String textLineOut = "";
		
		LineNumberReader reader = new LineNumberReader(new FileReader(filename)); 
		
		// The reader runs one extra readLine past the end, and the null it returns is absorbed by
		// the catch below.
		for(int i = 0; i <= reader.getLineNumber();i++){
		    	
			textLine = reader.readLine();
			
			try{
				if(textLine.contains("baudrate:")){
					
					// Later matching lines overwrite earlier ones, so the last line containing
					// "baudrate:" is used.
					textLineOut = textLine.replace("baudrate:", "").trim();
				
				}
			}catch(NullPointerException ex){
				
				continue;
				
			}
		    	
		}
		
		reader.close();
		
		// A missing or non-numeric value makes parseInt throw, and the file is read once per call.
		return Integer.parseInt(textLineOut);
	}
	
	/**
	 * Method which extracts databits number from text file.
	 * 
	 * @param filename - File which has line/parameter which must be parsed.
	 * @return - Databits number in integer.
	 * @throws Exception
	 */
	public static int databitsExtractor(final String filename) throws Exception{
		
		String textLine = "";
		String textLineOut = "";
		
		LineNumberReader reader = new LineNumberReader(new FileReader(filename)); 
		
		for(int i = 0; i <= reader.getLineNumber();i++){
		    	
			textLine = reader.readLine();
			
			try{
				// Any line containing the "databits:" label counts, even if it does not start
				// with it.
				if(textLine.contains("databits:")){
				
					textLineOut = textLine.replace("databits:", "").trim();
				
				}
			}catch(NullPointerException ex){
				
				continue;
				
			}
		    	
		}
		
		reader.close();
		
		return Integer.parseInt(textLineOut);
	}
	
	/**
	 * Method which extracts stopbits number from text file.
	 * 
	 * @param filename - File which has line/parameter which must be parsed.
	 * @return - Stopbits number in integer.
	 * @throws Exception
	 */
	public static int stopbitsExtractor(final String filename) throws Exception{
		
		String textLine = "";
		String textLineOut = "";
		
		LineNumberReader reader = new LineNumberReader(new FileReader(filename)); 
		
		for(int i = 0; i <= reader.getLineNumber();i++){
		    	
			textLine = reader.readLine();
			
			try{
				// Only integer values parse, so a value such as 1.5 throws NumberFormatException.
				if(textLine.contains("stopbits:")){
				
					textLineOut = textLine.replace("stopbits:", "").trim();
				
				}
			}catch(NullPointerException ex){
				
				continue;
				
			}
		    	
		}
		
		reader.close();
		
		return Integer.parseInt(textLineOut);
	}
	
	/**
	 * Method which extracts parity number from text file.
	 * 
	 * @param filename - File which has line/parameter which must be parsed.
	 * @return - Parity number in integer.
	 * @throws Exception
	 */
	public static int parityExtractor(final String filename) throws Exception{
		
		String textLine = "";
		String textLineOut = "";
		
		LineNumberReader reader = new LineNumberReader(new FileReader(filename)); 
		
		for(int i = 0; i <= reader.getLineNumber();i++){
		    	
			textLine = reader.readLine();
			
			try{
				// The value must already be the integer code that SerialPort.setParams expects,
				// not a name.
				if(textLine.contains("parity:")){
					
					textLineOut = textLine.replace("parity:", "").trim();					
				
				}
			}catch(NullPointerException ex){
				
				continue;
				
			}
		    	
		}

		reader.close();

		// With no "parity:" line, parseInt receives an empty string and throws.
		return Integer.parseInt(textLineOut);
	}
	
}
