package in.fensaro.serviceprovider.model;

/**
 * Reply of the calls that return one invoice: get, create, update, payment status and cancel.
 */
public class InvoiceDetailResponse {
    private String status;
    private String message;
    private InvoiceModel invoice;

    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    /**
     * May be null when the server sent no invoice.
     */
    public InvoiceModel getInvoice() {
        return invoice;
    }
}
