package com.melvitro.vo;

import java.io.Serializable;

/**
 * One entry of a router's boot sequence ("boot system ..."). Only the fields of its kind are set
 * and the others stay null: rom holds "ROM" for "boot system rom"; flash holds the flash keyword
 * and files the image for "boot system flash"; protocol, files and ip hold the protocol, file
 * and server for a network boot such as "boot system tftp".
 */
public class BootType implements Serializable {

	private String rom = null;
	private String flash = null;
	private String files = null;
	private String protocol = null;
	private String ip = null;

	public String getRom() {
		return rom;
	}

	public void setRom(String rom) {
		this.rom = rom;
	}

	public String getFlash() {
		return flash;
	}

	public void setFlash(String flash) {
		this.flash = flash;
	}

	public String getFiles() {
		return files;
	}

	public void setFiles(String files) {
		this.files = files;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
