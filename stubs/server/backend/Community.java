// Stand-in for the app's backend server: forum, merchants, routes and messages.
package backend;

class Community {
    Community(Backend b) {
    }
}
