package com.raltelin.up.ua.android.persistence;

public final class AndroidPersistenceException extends Exception {
  
  private static final long serialVersionUID = 1L;
  
  public AndroidPersistenceException(String message) {
    super(message);
  }
}
