package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describes the lab being started. TopologyController builds one on every loadLab and reads back
 * its label, sequence, grading key path and initial configuration path in loadOnStart; the other
 * constructor arguments (the lab's place in a lab tree and its devices) are not kept, since
 * nothing reads them.
 */
public class LabTree implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mstrLable;
	private String mstrGradingFilePath;
	private String mstrInitConfigPath;
	private String mstrLabSqnc;

	/**
	 * @param astrLable
	 *            label of the lab
	 * @param astrLabFilePath
	 *            path of the lab file
	 * @param astrLabId
	 *            id of the lab
	 * @param astrGradingFilePath
	 *            path of the grading key
	 * @param aaLevel
	 *            tree level, -1 outside a lab tree
	 * @param aaParentIndex
	 *            index of the parent node, -1 outside a lab tree
	 * @param aaIndex
	 *            index of the node, -1 outside a lab tree
	 * @param aaChildIndex
	 *            index of the first child, -1 outside a lab tree
	 * @param astrInitConfigPath
	 *            path of the initial configuration
	 * @param apdRouterNames
	 *            router names
	 * @param apdSwitchNames
	 *            switch names
	 * @param apdPcNames
	 *            PC names
	 * @param ausdRouters
	 *            routers of the topology
	 * @param ausdSwitches
	 *            switches of the topology
	 * @param ausdPcs
	 *            PCs of the topology
	 * @param astrLabType
	 *            kind of lab, e.g. "Skill Builder"
	 * @param astrLabSqnc
	 *            lab sequence
	 */
	public LabTree(String astrLable, String astrLabFilePath, String astrLabId,
			String astrGradingFilePath, int aaLevel, int aaParentIndex, int aaIndex,
			int aaChildIndex, String astrInitConfigPath, ArrayList apdRouterNames,
			ArrayList apdSwitchNames, ArrayList apdPcNames, Router[] ausdRouters,
			Switch[] ausdSwitches, Pc[] ausdPcs, String astrLabType, String astrLabSqnc) {
		mstrLable = astrLable;
		mstrGradingFilePath = astrGradingFilePath;
		mstrInitConfigPath = astrInitConfigPath;
		mstrLabSqnc = astrLabSqnc;
	}

	/**
	 * @return the lab label
	 */
	public String getMstrLable() {
		return mstrLable;
	}

	/**
	 * @return the lab sequence
	 */
	public String getMstrLabSqnc() {
		return mstrLabSqnc;
	}

	/**
	 * @return the path of the lab's grading key
	 */
	public String getMstrGradingFilePath() {
		return mstrGradingFilePath;
	}

	/**
	 * @return the path of the lab's initial configuration
	 */
	public String getMstrInitConfigPath() {
		return mstrInitConfigPath;
	}
}
