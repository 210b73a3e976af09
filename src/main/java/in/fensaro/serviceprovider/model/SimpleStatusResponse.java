package in.fensaro.serviceprovider.model;

/**
 * Reply of the calls that only report an outcome: profile update, services, gallery and video.
 * A missing status makes isSuccess false.
 */
public class SimpleStatusResponse {
    private String status;
    private String message;

    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }
}
