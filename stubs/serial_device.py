#!/usr/bin/env python3
# Stand-in for the device on the serial port, which these machines lack: a plain console on a
# pseudo-terminal. It links the path given as its first argument to the terminal, runs each line
# that ends in "\r" with sh and writes back what it printed, stdout and stderr together.
import os
import subprocess
import sys
import tty

link = sys.argv[1]

master, slave = os.openpty()

tty.setraw(slave)

if os.path.lexists(link):
	os.remove(link)

os.symlink(os.ttyname(slave), link)

line = b""

while True:
	line += os.read(master, 1024)

	while b"\r" in line:
		command, line = line.split(b"\r", 1)

		reply = subprocess.run(["sh", "-c", command.decode()], stdout=subprocess.PIPE, stderr=subprocess.STDOUT).stdout

		if reply:
			os.write(master, reply)
