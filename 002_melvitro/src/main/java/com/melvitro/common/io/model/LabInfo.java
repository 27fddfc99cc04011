/*
 * Empty class with no fields or methods, kept in the model package.
 */
package com.melvitro.common.io.model;

public class LabInfo {

}
