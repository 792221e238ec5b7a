// Stand-in for the app's backend server: the home and mine tabs.
package backend;

class Home {
    Home(Backend b) {
    }
}
