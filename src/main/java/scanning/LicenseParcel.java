/*
 * Mutable driver-licence payload of fourteen string fields, each null until set.
 */
package scanning;

public class LicenseParcel {
    public String documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState,
            addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry;
}
