package org.obtarix.astronomy.data.error;

public interface Error {


    /**
     * Get the error code
     * @return the error code
     */
    String getCode();


    /**
     * Gets the error message.
     * @return  The error message.
     */
    String getMessage();


}
