/*
 * Keeps a router's excluded-address ranges in step with CLI commands, through one shared instance
 * from getInstance. Both public methods take the device being configured, cast it to Router, and
 * check its mode and the token count of its current command. They then validate the address tokens
 * with Validate and add or remove ExcludedAddressVO entries in the router's excluded range list.
 * Token 4 is the low address and token 5, if present, the high one, so five tokens mean a single
 * address and six a range. Rejected input is reported as a message through the device's CLI
 * design.
 */
package com.melvitro.vo;

import com.melvitro.common.Validate;

/**
 * 
 * This class is use for adding and removing the ranges defined under the
 * excluded address commands.
 */
public class ExcludedIpList {
	/**
	 * The instance of ExcludedIpList.
	 */
	private static ExcludedIpList INSTANCE;

	/**
	 * constructor private to prevent external instantiation. This is to enforce
	 * singleton pattern.
	 */
	private ExcludedIpList() {
	}

	/**
	 * This method get the instance of ExcludedIpList.
	 * 
	 * @return ExcludedIpList object
	 */
	public static ExcludedIpList getInstance() {
		// The instance is created on the first call; the second null check inside the lock keeps
		// two threads that both saw null from each building one.
		if (INSTANCE == null) {
			synchronized (ExcludedIpList.class) {
				if (INSTANCE == null) {
					INSTANCE = new ExcludedIpList();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * This method is use for removing an excluded address range from the
	 * database under global config mode regarding DHCP.
	 * 
	 * @param mudActiveDevice
	 *            activedevice
	 */
	public void noExcludeIpDB(Device mudActiveDevice) {
		String currentMode = mudActiveDevice.getMode();
		// The cast runs before any mode check, so the device must be a Router or a
		// ClassCastException follows.
		Router activeRouter = (Router) mudActiveDevice;
		boolean found = false;
		if (currentMode.equals("usermode")
				|| currentMode.equals("privmode")) {
			mudActiveDevice.getCliDesign()
					.createPrompt(
							"\n % Invalid input detected at '^' marker");

		} else {
			// Only five- or six-token commands in global config are acted on; three or four
			// tokens, or more than six, fall through with no change and no message.
			if (currentMode.equals("globalconfig")
					&& mudActiveDevice.getCommand().length >= 5) {
				if (mudActiveDevice.getCommand().length == 5) {
					if (Validate.isValidLowerIpForExcludeRange(mudActiveDevice
							.getCommand()[4])) {
						for (int i = 0; i < activeRouter.getExcludedIpRangeList()
								.size(); i++) {
							ExcludedAddressVO addressVO = activeRouter
									.getExcludedIpRangeList().get(i);
							if (addressVO
									.getExcludeIpLowAddress()
									.equals(mudActiveDevice.getCommand()[4])) {
								// remove shifts later entries left, so i-- revisits the same index
								// and every match goes: removing A from [A, A, B] removes at 0,
								// returns to 0, removes again and leaves [B]; ranges whose low end
								// equals the token go too, since the high end is not compared.
								activeRouter.getExcludedIpRangeList().remove(i);
								i--;
								found = true;
							}
						}

						if (!found) {
							mudActiveDevice
									.getCliDesign()
									.createPrompt(
											"\n % Range ["
													+ mudActiveDevice.getCommand()[4]
													+ "]  is not in the database.");
						}

					} else {

						// show error inprompt
						mudActiveDevice
								.getCliDesign()
								.createPrompt(
										"\n % Invalid input detected at '^' marker.");

					}

				}
				if (mudActiveDevice.getCommand().length == 6) {
					String lowAddress = mudActiveDevice.getCommand()[4];
					String higherAddress = mudActiveDevice.getCommand()[5];
					if (Validate.isValidLowerIpForExcludeRange(lowAddress)
							&& Validate.isValidHigherIpForExcludeRange(higherAddress)) {
						// Equal tokens are matched like the five-token form, against entries whose
						// low address equals both tokens.
						if (Validate.islowerAndHighterSame(lowAddress,
								higherAddress)) {
							for (int i = 0; i < activeRouter
									.getExcludedIpRangeList().size(); i++) {
								ExcludedAddressVO addressVO = activeRouter
										.getExcludedIpRangeList().get(i);
								if (addressVO.getExcludeIpLowAddress().equals(
										lowAddress)
										&& addressVO.getExcludeIpLowAddress()
												.equals(higherAddress)) {
									activeRouter.getExcludedIpRangeList().remove(i);
									i--;
									found = true;
								}
							}

						}

						else {

							for (int i = 0; i < activeRouter
									.getExcludedIpRangeList().size(); i++) {
								ExcludedAddressVO addressVO = activeRouter
										.getExcludedIpRangeList().get(i);
								if (addressVO.getExcludeIpLowAddress().equals(
										lowAddress)
										&& higherAddress.equals(addressVO
												.getExcludeIpHighAddress())) {
									activeRouter.getExcludedIpRangeList().remove(i);
									i--;
									found = true;
								}
							}

						}
						// The message names only the low token, even for a range.
						if (!found) {
							mudActiveDevice
									.getCliDesign()
									.createPrompt(
											"\n % Range ["
													+ mudActiveDevice.getCommand()[4]
													+ "]  is not in the database.");
						}

					} else {

						// show error inprompt
						mudActiveDevice
								.getCliDesign()
								.createPrompt(
										"\n % Invalid input detected at '^' marker.");

					}

				}

			}
			// Reached in any mode except user and privileged; fewer than three tokens gives an
			// incomplete-command message in global config and an invalid-input message in other
			// modes.
			if (currentMode.equals("globalconfig")
					&& mudActiveDevice.getCommand().length < 3) {
				mudActiveDevice.getCliDesign().createPrompt(
						"\n % Incomplete Command.");
			} else if (!currentMode.equals("globalconfig")
					&& mudActiveDevice.getCommand().length < 3) {
				mudActiveDevice.getCliDesign().createPrompt(
						"\n % Invalid input detected at '^' marker");
			}
		}

	}

	/**
	 * This method is use for creating new address in database in global config
	 * mode.
	 * 
	 * @param activeDevice
	 *            activedevice
	 */
	public void createExcludeIpDB(Device activeDevice) {
		String currentMode = activeDevice.getMode();
		// The same Router cast before the mode check applies here.
		Router mudActiveDevice = (Router) activeDevice;
		if (currentMode.equals("usermode")
				|| currentMode.equals("privmode")) {
			mudActiveDevice.getCliDesign()
					.createPrompt(
							"\n % Invalid input detected at '^' marker");

		} else {
			if (currentMode.equals("globalconfig")
					&& mudActiveDevice.getCommand().length >= 5) {
				if (mudActiveDevice.getCommand().length == 5) {
					if (Validate.isValidLowerIpForExcludeRange(mudActiveDevice
							.getCommand()[4])) {
						ExcludedAddressVO excludedVO = new ExcludedAddressVO();
						excludedVO.setExcludeIpLowAddress(mudActiveDevice
								.getCommand()[4]);
						// No duplicate check is made, so a repeated command adds another equal
						// entry, and a later removal drops all of them together.
						mudActiveDevice.getExcludedIpRangeList().add(excludedVO);

					} else {

						// show error inprompt
						mudActiveDevice
								.getCliDesign()
								.createPrompt(
										"\n % Invalid input detected at '^' marker.");

					}

				}
				if (mudActiveDevice.getCommand().length == 6) {
					String lowAddress = mudActiveDevice.getCommand()[4];
					String higherAddress = mudActiveDevice.getCommand()[5];
					if (Validate.isValidLowerIpForExcludeRange(lowAddress)
							&& Validate.isValidHigherIpForExcludeRange(higherAddress)) {
						// Equal tokens store only the low address, the same shape as the
						// five-token form, so a five-token removal of that address also matches
						// it.
						if (Validate.islowerAndHighterSame(lowAddress, higherAddress)) {
							ExcludedAddressVO excludedVO = new ExcludedAddressVO();
							excludedVO.setExcludeIpLowAddress(mudActiveDevice
									.getCommand()[4]);
							mudActiveDevice.getExcludedIpRangeList().add(
									excludedVO);

						}

						else {

							if (Validate.islowerIpSmallerThanHigherIp(lowAddress,
									higherAddress)) {
								ExcludedAddressVO excludedVO = new ExcludedAddressVO();
								excludedVO.setExcludeIpLowAddress(lowAddress);
								excludedVO.setExcludeIpHighAddress(higherAddress);
								mudActiveDevice.getExcludedIpRangeList().add(
										excludedVO);
							} else {

								mudActiveDevice
										.getCliDesign()
										.createPrompt(
												"\n % ["
														+ lowAddress
														+ ", "
														+ higherAddress
														+ "] is an illegal address range");
							}

						}

					} else {

						// show error inprompt
						mudActiveDevice
								.getCliDesign()
								.createPrompt(
										"\n % Invalid input detected at '^' marker.");

					}

				}

			}
			// These are the same short-command messages as in noExcludeIpDB.
			if (currentMode.equals("globalconfig")
					&& mudActiveDevice.getCommand().length < 3) {
				mudActiveDevice.getCliDesign().createPrompt(
						"\n % Incomplete Command.");
			} else if (!currentMode.equals("globalconfig")
					&& mudActiveDevice.getCommand().length < 3) {
				mudActiveDevice.getCliDesign().createPrompt(
						"\n % Invalid input detected at '^' marker");
			}
		}

	}

}
