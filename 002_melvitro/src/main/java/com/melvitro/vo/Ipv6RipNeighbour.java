/*
 * Declares a serializable type with no fields or behaviour of its own.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class Ipv6RipNeighbour implements Serializable {

}
