package com.bn.qa.blade;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class gets list of files from directory and returns found file names which contains word/substring "commands".
 *
 */
public class FileCommandsName {
	
	/**
	 * Returns an array of file names (in the working directory) that matches condition (contains substring "commands"). 
	 *  
	 * @return  - ArrayList returnArray.
	 * @throws - IOException.
	 */
	public static ArrayList getFilesList() throws IOException{
		
		int counter = 0;
		String filePathDir = "";
		ArrayList returnArray = new ArrayList();
		
		File initialFilePath = new File(".");
		
		String absolutePath = initialFilePath.getAbsolutePath();
		
		// The directory scanned is the parent of the working directory, since the absolute path of
		// "." ends in a separator followed by ".".
		filePathDir = absolutePath.substring(0, absolutePath.lastIndexOf(File.separator));
		
		File directory = new File(filePathDir);
		
		// listFiles gives no guaranteed order, so which matching name comes first can differ
		// between systems.
		File[] dirFiles = directory.listFiles();
		
		System.out.println(filePathDir);
		System.out.println("Amount of files in directory - " + dirFiles.length);
		
		for(counter = 0;counter < dirFiles.length;counter++){
			
			// A ".DS_Store" entry is skipped.
			if(dirFiles[counter].getName().equals(".DS_Store")){
				
				continue;
			
			}
			
			// The match is case sensitive and also matches directories whose names contain
			// "commands".
			if(dirFiles[counter].getName().contains("commands")){
				
				returnArray.add(dirFiles[counter].getName());
				
			}
			
		}
		
		return returnArray;
	}

}
