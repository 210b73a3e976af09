package in.fensaro.serviceprovider.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the invoice list. A missing list reads as a fresh empty list.
 */
public class InvoiceListResponse {
    private String status;
    private String message;
    private List<InvoiceModel> invoices;

    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public List<InvoiceModel> getInvoices() {
        return invoices != null ? invoices : new ArrayList<>();
    }
}
