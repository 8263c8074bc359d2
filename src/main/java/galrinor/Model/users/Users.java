/*
 * Profile holder serialised to JSON field by field. name, phone, token, login_Type, mobilev and
 * notification have setters but no getters, so Java code only writes them; Gson still includes
 * them in the JSON and fills them back from it.
 */
package galrinor.Model.users;

/**
 * The user profile sent to and returned by the server and kept in shared preferences as JSON.
 * Field names are the JSON keys.
 */
public class Users {
    private String fname;
    private String lname;
    private String name;
    private String mail;
    private String gender;
    private String phone;
    private String photo;
    private String country;
    private String countryid;
    private String token;
    /**
     * The underscore and capital letter are part of the JSON key, so renaming this or any other
     * field changes its key, and saved profiles and server replies will no longer fill it.
     */
    private String login_Type;
    private String mobilev;
    /**
     * A missing key leaves it false.
     */
    private boolean notification;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    /**
     * The lower-case setname and setmobilev make no difference to JSON, because Gson reads and
     * writes fields, not methods.
     */
    public void setname(String name) {
        this.name = name;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLogin_Type(String login_Type) {
        this.login_Type = login_Type;
    }

    public void setmobilev(String mobilev) {
        this.mobilev = mobilev;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }
}
