package com.melvitro.grading;

import java.util.HashMap;

public interface IGrading {
  
  
  /**
   * Returns the XML built for the given unidad.
   */
  String createXML(String unidad);

  
  /**
   * Grade values come back keyed by name.
   */
  HashMap<String, Object> getGrade();
  
}
