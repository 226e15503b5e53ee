function y = newpredictum(x)
  % NEWPREDICTUM  The next value of the series x by its least-squares straight
  % line; a char x is read as whitespace-separated numbers.
  if ischar(x)
    x = sscanf(x, '%f');
  end
  if isempty(x)
    error('newpredictum: x holds no values');
  end
  n = numel(x);
  y = polyval(polyfit((1:n)', x(:), 1), n + 1);
end
