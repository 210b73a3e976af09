package in.fensaro.serviceprovider.model;

/**
 * Reply of a location update. A missing status makes isSuccess false.
 */
public class LocationUpdateResponse {
    private String status;
    private String message;

    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }
}
