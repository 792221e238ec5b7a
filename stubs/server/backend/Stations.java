// Stand-in for the app's backend server: fuel stations and fuel payment.
package backend;

class Stations {
    Stations(Backend b) {
    }
}
