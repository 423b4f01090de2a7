/*
 * Checked exception that carries only a message string describing a player error.
 */
package com.lorlanex.android.playercontroller.exception;

public class PlayerException extends Exception {

    public PlayerException(String error){
        super(error);
    }

}
