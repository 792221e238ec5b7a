// Stand-in for the app's backend server: account security and pay password.
package backend;

class Security {
    Security(Backend b) {
    }
}
