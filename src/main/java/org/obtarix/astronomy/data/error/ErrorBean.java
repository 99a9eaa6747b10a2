package org.obtarix.astronomy.data.error;

public class ErrorBean implements Error {
    
    private String message;
    private String code;
    
    
    /**
     * Sets the error code.
     * 
     * @param code  The error code.
     * 
     * @return The instance of this bean.
     */
    public Error setCode(String code) {
        this.code = code;
        return this;
    }
    
    
    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.error.Error#getCode()
     */
    public String getCode() {
        return code;
    }
    
    
    /**
     * Sets the error message.
     * 
     * @param message   The error message.
     * 
     * @return The instance of this bean.
     */
    public Error setMessage(String message) {
        this.message = message;
        return this;
    }
    
    
    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.error.Error#getMessage()
     */
    public String getMessage() {
        return message;
    }
    

}
