/*
 * Immutable driver-licence record of fourteen strings; any of them may be null when the barcode
 * lacks it.
 */
package scanresult;

public final class LicenseDetails {
    public final String documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState,
            addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry;

    /**
     * Arguments are positional, all String, and in field order, so swapping two of them, such as
     * issueDate and expiryDate, still compiles and stores each in the other's field.
     */
    public LicenseDetails(String documentType, String firstName, String middleName, String lastName, String gender,
            String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber,
            String issueDate, String expiryDate, String birthDate, String issuingCountry) {
        this.documentType = documentType;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.addressStreet = addressStreet;
        this.addressCity = addressCity;
        this.addressState = addressState;
        this.addressZip = addressZip;
        this.licenseNumber = licenseNumber;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.birthDate = birthDate;
        this.issuingCountry = issuingCountry;
    }
}
