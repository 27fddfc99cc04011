package com.melvitro.vo;

import java.io.Serializable;

/**
 * An entry of an interface's named connected-interface map (InterfaceVO.setHmConnInterface and
 * getHmConnInterface). No caller reads anything from an entry, so it carries no fields.
 */
public class ConnectedInterfaceVO implements Serializable {
}
