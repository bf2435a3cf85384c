/*
 * Pairs a display name with its Locale and a selection flag; only isSelected has a setter, so
 * selection can be toggled in place while name and locale stay fixed.
 */
package ru.belnorex.model;

import java.beans.ConstructorProperties;
import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Model class for a supported Language.
 */
@Getter
@EqualsAndHashCode
@ToString
public class LanguageItem {
  private String name;
  private Locale locale;
  private @Setter boolean isSelected;

  @ConstructorProperties({"name", "locale", "isSelected"})
  public LanguageItem(String name, Locale locale, boolean selected) {
    this.name = name;
    this.locale = locale;
    this.isSelected = selected;
  }
}
