/*
 * Receives the action chosen by a ButtonControllers button press.
 */
package com.selrivan.lubvsdub.menubuttoncontroler;

public interface InputButton {


    public void setAction(ButtonControllers.Action action);
}
