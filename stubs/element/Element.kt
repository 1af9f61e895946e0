// Stand-in for the library element type the minifier kept beside IdentityLambda.
package element

interface Element
