package com.melvitro.grading;

import java.util.HashMap;

public interface IGrading {
  
  
  /**
   * Returns the grading XML; the argument is the path of the lab's grading file.
   */
  String createXML(String gradingFilePath);

  
  /**
   * Grade values come back keyed by name.
   */
  HashMap<String, Object> getGrade();
  
}
